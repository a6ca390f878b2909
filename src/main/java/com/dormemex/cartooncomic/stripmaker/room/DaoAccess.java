/*
 * Room data access contract for the STORY table: list all rows, insert, update and delete by
 * entity, and fetch, delete or change images by story name.
 */
package com.dormemex.cartooncomic.stripmaker.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DaoAccess {



    @Query("SELECT * FROM STORY")
    List<STORY> getAll();



    @Insert
    void insertOnlySingleSTORY(STORY story);

    @Delete
    void deleteSTORY(STORY story);

    @Query("DELETE FROM STORY WHERE storyName = :storyName")
    void deleteStoryByStoryName(String storyName);

    @Update
    void updateSTORY(STORY story);

    @Query("SELECT * FROM STORY WHERE storyName = :storyName")
    STORY fetchOneStorybyStoryName(String storyName);

    /**
     * Changes only the storyImages column of the row whose storyName matches; an unknown name
     * changes no row.
     */
    @Query("UPDATE STORY SET storyImages = :storyImages WHERE storyName = :storyName")
    void updateSTORYImagesByStoryName(String storyName, String storyImages);

}
