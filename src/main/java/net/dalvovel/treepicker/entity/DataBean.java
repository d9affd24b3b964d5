package net.dalvovel.treepicker.entity;

/**
 * One picker item: an id, the name shown, and the parent id (for families, the master's phone).
 */
public class DataBean {
    private int id;
    private String name;
    /**
     * Unlike id, this is text, and it appears only in toString.
     */
    private String parentId;

    public DataBean(int id, String name, String parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "DataBean{id=" + id + ", name='" + name + "', parentId='" + parentId + "'}";
    }
}
