/*
 * Shows one user's profile details in a tab. A factory stores the user in the fragment's
 * arguments, onCreate reads it back into mUsuario, and onCreateView inflates the layout, fills
 * each TextView through setTexto and then hides rows according to the static register flags in
 * ServiceGenerator. onCreateView relies on mUsuario already being set, which the fragment
 * lifecycle provides because onCreate runs first.
 */
package br.com.beltebex.project.TabFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.beltebex.project.Classes.Usuario;
import br.com.beltebex.project.R;
import br.com.beltebex.project.Utils.ServiceGenerator;

public class Perfil_tab_informacoes extends Fragment {

    /**
     * The user read from the arguments in onCreate; every value shown in the tab comes from it.
     */
    private Usuario mUsuario;
    /**
     * Root of the inflated layout, kept so configure can look up the row containers after the
     * texts are filled.
     */
    private View vw;

    private TextView tb_nome;
    private TextView tb_cargo;
    private TextView tb_empresa;
    private TextView tb_cidade;
    private TextView tb_telefone;
    private TextView tb_email;
    private TextView tb_site;
    private TextView tb_descricao;
    private TextView tb_classification;
    private TextView tb_country;

    private TextView tb_attr1;
    private TextView tb_attr2;
    private TextView tb_attr3;

    /**
     * Passing the user through a Bundle rather than a constructor lets the system recreate the
     * fragment with the same arguments; the key "Usuario" must match the one read in onCreate.
     */
    public static Perfil_tab_informacoes newInstance(Usuario item)
    {
        Perfil_tab_informacoes fragment = new Perfil_tab_informacoes();
        Bundle args = new Bundle();
        args.putSerializable("Usuario", item);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUsuario = (Usuario)getArguments().getSerializable("Usuario");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        vw = inflater.inflate(R.layout.tab_fragment_informacoes, container, false);

        tb_nome             = vw.findViewById(R.id.tv_nome);
        tb_cargo            = vw.findViewById(R.id.tv_cargo);
        tb_empresa          = vw.findViewById(R.id.tv_empresa);
        tb_cidade           = vw.findViewById(R.id.tv_cidade);
        tb_telefone         = vw.findViewById(R.id.tv_telefone);
        tb_email            = vw.findViewById(R.id.tv_email);
        tb_site             = vw.findViewById(R.id.tv_site);
        tb_descricao        = vw.findViewById(R.id.tv_descricao);
        tb_classification   = vw.findViewById(R.id.tv_classification);
        tb_country          = vw.findViewById(R.id.tv_country);

        tb_attr1 = vw.findViewById(R.id.tv_attr1);
        tb_attr2 = vw.findViewById(R.id.tv_attr2);
        tb_attr3 = vw.findViewById(R.id.tv_attr3);

        // Null or empty values are skipped by setTexto, so those views keep whatever text and
        // color the layout gives them.
        setTexto(tb_attr1, mUsuario.Attribute_1);
        setTexto(tb_attr2, mUsuario.Attribute_2);
        setTexto(tb_attr3, mUsuario.Attribute_3);

        setTexto(tb_nome, mUsuario.Nome);
        setTexto(tb_cargo, mUsuario.Cargo);
        setTexto(tb_empresa, mUsuario.Empresa);
        // City and state are merged into one line by getCidadeUF, e.g. "Recife" and "PE" become
        // "Recife - PE".
        setTexto(tb_cidade, getCidadeUF(mUsuario.Cidade, mUsuario.UF));
        setTexto(tb_country, mUsuario.Country);
        setTexto(tb_telefone, mUsuario.Telefone);
        setTexto(tb_email, mUsuario.Email);
        setTexto(tb_site, mUsuario.Site);
        setTexto(tb_descricao, mUsuario.Descricao);
        setTexto(tb_classification, mUsuario.user_classification_name);

        // Runs after the texts are set and only changes the visibility of whole rows, so hidden
        // rows still hold their text.
        configure();

        return vw;
    }

    /**
     * A row is VISIBLE only when its ServiceGenerator flag is true; those flags are compile-time
     * constants, so the result is the same for every user. The name, city, email and first two
     * attribute rows are not toggled here and keep the layout's visibility.
     */
    private void configure() {

        vw.findViewById(R.id.ll_empresa).setVisibility(ServiceGenerator.register_company ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_cargo).setVisibility(ServiceGenerator.register_role ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_site).setVisibility(ServiceGenerator.register_site ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_telefone).setVisibility(ServiceGenerator.register_phone ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_country).setVisibility(ServiceGenerator.register_country ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_descricao).setVisibility(ServiceGenerator.register_description ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_classification).setVisibility(ServiceGenerator.register_classification ? View.VISIBLE : View.GONE);
        vw.findViewById(R.id.ll_attr3).setVisibility(ServiceGenerator.register_attribute_3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the state alone when the city is null or empty (so null or empty if both are
     * missing), the city alone when the state is missing, otherwise "city - state".
     */
    private String getCidadeUF(String _cidade, String _estado)
    {
        if(_cidade == null || _cidade.isEmpty())
        {
            return _estado;
        }
        else if(_estado == null || _estado.isEmpty())
        {
            return _cidade;
        }
        else
        {
            return _cidade + " - " + _estado;
        }
    }

    /**
     * Sets the text and switches it to the gray6666 color only for a non-empty value; getActivity
     * is needed for the color lookup, and the fragment is attached while onCreateView runs.
     */
    private void setTexto(TextView _tb, String _value) {
        if(_value != null && !_value.isEmpty()) {
            _tb.setText(_value);
            _tb.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray6666));
        }
    }
}
