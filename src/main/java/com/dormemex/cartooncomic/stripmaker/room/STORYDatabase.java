/*
 * Room database holding only the STORY entity at schema version 1, with its DAO reached through
 * daoAccess.
 */
package com.dormemex.cartooncomic.stripmaker.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {STORY.class}, version = 1, exportSchema = false)
public abstract class STORYDatabase extends RoomDatabase {

    public abstract DaoAccess daoAccess();

}
