/*
 * Id and name pair, both set once through the constructor.
 */
package br.com.beltebex.project.POJO;

public class Team
{
    public int Id;
    public String Name;

    public Team(int _id, String _name)
    {
        Id = _id;
        Name = _name;
    }
}
