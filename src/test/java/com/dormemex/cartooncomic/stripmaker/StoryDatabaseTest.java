/*
 * Exercises the story DAO against an in-memory Room database: two stories are inserted, one is
 * fetched by name, its images string is replaced, and it is then deleted by name, leaving only the
 * other.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.dormemex.cartooncomic.stripmaker.room.DaoAccess;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryDatabaseTest {

    @Test
    public void storesReadsUpdatesAndDeletesAStoryByName() {
        // Kept in memory, so nothing outlives the test; main-thread queries are allowed because
        // every DAO call here runs on the test thread.
        STORYDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                STORYDatabase.class).allowMainThreadQueries().build();
        DaoAccess dao = db.daoAccess();
        dao.insertOnlySingleSTORY(new STORY("Story1", "Story10.png"));
        dao.insertOnlySingleSTORY(new STORY("Story2", "Story20.png"));

        assertEquals(2, dao.getAll().size());
        assertEquals("Story10.png", dao.fetchOneStorybyStoryName("Story1").getStoryImages());

        dao.updateSTORYImagesByStoryName("Story1", "Story10.png,Story11.png");
        assertEquals("Story10.png,Story11.png", dao.fetchOneStorybyStoryName("Story1").getStoryImages());

        dao.deleteStoryByStoryName("Story1");
        // Fetching a deleted name gives null, not an exception.
        assertNull(dao.fetchOneStorybyStoryName("Story1"));
        assertEquals("Story2", dao.getAll().get(0).getStoryName());
        db.close();
    }
}
