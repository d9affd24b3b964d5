package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 房间. Rooms sort by id (the "all" entry, id -1, first; rooms without an id last), as the room
 * lists key on them.
 */
@Data
@NoArgsConstructor
public class Room implements Serializable, Comparable<Room> {
    @Expose
    Integer id;
    @Expose
    String name;
    @Expose
    Family family;

    public Room(String name) {
        this.name = name;
    }

    public Room(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int compareTo(Room other) {
        int a = id == null ? Integer.MAX_VALUE : id;
        // A null id becomes MAX_VALUE and ties with a real id of MAX_VALUE. A null other throws.
        int b = other.id == null ? Integer.MAX_VALUE : other.id;
        return Integer.compare(a, b);
    }
}
