/*
 * Adds a nested object of student, teacher and school id strings to the base response; getData and
 * all three id getters return null when unset instead of a default.
 */
package com.qualezo.note.bean;

public class HttpResponseStudentAuth extends HttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * studentId : 1468
         * teacherId : 94
         * schoolId : 32
         */

        private String studentId;
        private String teacherId;
        private String schoolId;

        public String getStudentId() {
            return studentId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getSchoolId() {
            return schoolId;
        }
    }
}
