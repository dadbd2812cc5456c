/*
 * Opens the profile screen by reading the Usuario extra, falling back to a blank one, and adding
 * Perfil_tab_informacoes over the whole content view.
 */
package br.com.beltebex.project;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import br.com.beltebex.project.Classes.Usuario;
import br.com.beltebex.project.TabFragment.Perfil_tab_informacoes;

/**
 * The app's start: shows the profile tab for the Usuario passed under "Usuario", or an empty one.
 */
public class PerfilActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Usuario usuario = (Usuario) getIntent().getSerializableExtra("Usuario");
            // A blank Usuario makes the tab show its layout placeholders, such as "Nome".
            if (usuario == null)
                usuario = new Usuario();

            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, Perfil_tab_informacoes.newInstance(usuario))
                    .commit();
        }
    }
}
