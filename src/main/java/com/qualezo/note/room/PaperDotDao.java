/*
 * Declares the Room operations on stored pen dots, each tagged with a page key and an uploaded
 * flag; insertWrap turns a pen Dot into a PaperDot before inserting it.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.midera.tqlpencomm.bean.Dot;

import java.util.List;

@Dao
public interface PaperDotDao {
    //insert
    @Insert
    void insert(PaperDot point);


    @Delete
    int delete(PaperDot... dots);

    default void insertWrap(Dot dot){
        insert(new PaperDot(dot.Counter,dot.SectionID,dot.OwnerID,dot.SectionID +"."+dot.OwnerID+"."+dot.BookID+"."+dot.PageID,dot.BookID,dot.PageID,dot.timelong,dot.x,dot.y,dot.fx,dot.fy,dot.force,dot.type.ordinal(),1,"",dot.angle,false));
    }

    //delete with page
    @Query("DELETE FROM paperdot where page = :page")
    void deleteAllWithPageID(String page);


    //delete all
    @Query("DELETE FROM paperdot")
    void deleteAll();

    @Query("DELETE FROM paperdot where uploaded = 1")
    void deleteAllUploaded();


    //get all not uploaded with page
    @Query("SELECT * FROM paperdot where page = :page AND uploaded = 0")
    List<PaperDot> getAllWithPage(String page);

    //get distinct pages not uploaded
    @Query("SELECT distinct page FROM paperdot where uploaded = 0")
    List<String> getAll();

    //get count not uploaded
    @Query("SELECT count(*) FROM paperdot where uploaded = 0")
    int getCount();
}
