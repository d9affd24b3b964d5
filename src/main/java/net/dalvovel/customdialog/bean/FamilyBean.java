package net.dalvovel.customdialog.bean;

/**
 * A family (or product) in the family list popup: id, name and its master's user id.
 */
public class FamilyBean {
    private int id;
    private String name;
    private int masterId;

    /**
     * Values are stored as given. A null name is not checked here.
     */
    public FamilyBean(int id, String name, int masterId) {
        this.id = id;
        this.name = name;
        this.masterId = masterId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
