/*
 * Room row for one book keyed by sBookId, holding printing ranges, a QR code, an ip and size
 * fields. BookLibraryPart maps to the same table with only sBookId and ip. An update through it
 * therefore writes just those two columns and leaves the rest untouched.
 */
package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookLibrary")
public class BookLibrary {
    @PrimaryKey
    @NonNull
    public String sBookId;
    /**
     * A single book.startPage.endPage triple or a comma-separated list of them.
     * BookLibraryDao.getTargetBookLibrary parses it and treats an empty value as unsupported.
     */
    public String printingId;
    public int countSize;
    public String qrCode;
    public String ip;
    public int height;
    public int width;

    @Override
    public String toString() {
        return "BookLibrary{" +
                "sBookId='" + sBookId + '\'' +
                ", printingId='" + printingId + '\'' +
                ", countSize='" + countSize + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", ip=" + ip +
                ", height=" + height +
                ", width=" + width +
                '}';
    }

    /**
     * ip is not a parameter and stays null here; BookLibraryDao.updateWrap sets it later.
     */
    public BookLibrary(@NonNull String sBookId, int countSize, String printingId, String qrCode, int height, int width) {
        this.sBookId = sBookId;
        this.countSize = countSize;
        this.printingId = printingId;
        this.qrCode = qrCode;
        this.height = height;
        this.width = width;
    }

    @Entity(tableName = "BookLibrary")
    public static class BookLibraryPart {

        @PrimaryKey
        @NonNull
        public String sBookId;
        public String ip;

        public BookLibraryPart(String sBookId, String ip) {
            this.sBookId = sBookId;
            this.ip = ip;
        }
    }
}
