/*
 * Plain profile record that the profile tab reads and that Gson fills from server JSON by exact
 * field name. It can be passed as an Intent extra.
 */
package br.com.beltebex.project.Classes;

import java.io.Serializable;

/**
 * A user's profile; Serializable so that it can travel in a Bundle.
 */
public class Usuario implements Serializable
{
    /**
     * Field names double as JSON keys: the body {"Nome":"Ana"} sets Nome, so renaming a field
     * stops it from decoding.
     */
    public String Nome;
    public String Cargo;
    public String Empresa;
    public String Cidade;
    public String UF;
    public String Country;
    public String Telefone;
    public String Email;
    public String Site;
    public String Descricao;
    public String user_classification_name;

    public String Attribute_1;
    public String Attribute_2;
    public String Attribute_3;
}
