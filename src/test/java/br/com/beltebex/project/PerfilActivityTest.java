/*
 * Robolectric tests that start PerfilActivity with a prepared Usuario, or with none, and read back
 * the profile tab's views. They check the displayed text, the text colour and visibility, which
 * separate real values from layout placeholders.
 */
package br.com.beltebex.project;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import br.com.beltebex.project.Classes.Usuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PerfilActivityTest
{
    /**
     * Opaque ARGB grey expected for a field showing a real value.
     */
    private static final int GRAY6666 = 0xFF666666;
    /**
     * Opaque black expected for a field left at its layout text.
     */
    private static final int LAYOUT_COLOR = 0xFF000000;

    private PerfilActivity start(Usuario usuario)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfilActivity.class);
        // Leaving the extra out exercises PerfilActivity's fallback to a blank Usuario.
        if (usuario != null)
            intent.putExtra("Usuario", usuario);
        // setup() runs create, start and resume, so the fragment's views exist before they are
        // looked up.
        return Robolectric.buildActivity(PerfilActivity.class, intent).setup().get();
    }

    private static TextView text(PerfilActivity activity, int id)
    {
        return activity.findViewById(id);
    }

    private static Usuario usuario(String cidade, String uf)
    {
        Usuario usuario = new Usuario();
        usuario.Cidade = cidade;
        usuario.UF = uf;
        return usuario;
    }

    @Test
    public void showsTheUsuarioPassedIn()
    {
        Usuario usuario = usuario("Recife", "PE");
        usuario.Nome = "Ana";
        usuario.Empresa = "ACME";
        // An empty email counts as missing, so the view keeps the layout label "E-mail" in the
        // layout colour.
        usuario.Email = "";

        PerfilActivity activity = start(usuario);

        assertEquals("Ana", text(activity, R.id.tv_nome).getText().toString());
        assertEquals(GRAY6666, text(activity, R.id.tv_nome).getCurrentTextColor());
        assertEquals("Recife - PE", text(activity, R.id.tv_cidade).getText().toString());
        assertEquals("E-mail", text(activity, R.id.tv_email).getText().toString());
        assertEquals(LAYOUT_COLOR, text(activity, R.id.tv_email).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empresa).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_attr1).getVisibility());
    }

    @Test
    public void showsCityOrStateAloneAndTheLayoutWithNoUsuario()
    {
        // Cidade and UF are joined as "Recife - PE" only when both are present, and a null or
        // empty part drops the separator.
        assertEquals("Recife", text(start(usuario("Recife", null)), R.id.tv_cidade).getText().toString());
        assertEquals("PE", text(start(usuario("", "PE")), R.id.tv_cidade).getText().toString());
        assertEquals("Nome", text(start(null), R.id.tv_nome).getText().toString());
    }
}
