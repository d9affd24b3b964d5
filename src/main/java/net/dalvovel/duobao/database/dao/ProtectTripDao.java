/*
 * Declares storage operations for protection trip events, keyed on happen time: batch insert,
 * purge before a time or entirely, listing, range counts and queries, and the latest time.
 */
package net.dalvovel.duobao.database.dao;

import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.database.entity.Event_protect_trip;

public interface ProtectTripDao {
    void insert(Event_protect_trip... events);

    void deleteLessThenHappenTime(Date deleteTime);

    void deleteAll();

    List<Event_protect_trip> queryAll();

    Integer queryCountByHappenTime(Date start, Date end);

    List<Event_protect_trip> queryByHappenTime(Date start, Date end);

    Date queryMaxHappenTime();
}
