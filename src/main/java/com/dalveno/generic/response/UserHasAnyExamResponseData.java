package com.dalveno.generic.response;

public class UserHasAnyExamResponseData {

    private Boolean userHasAnyExam;

    /**
     * Boxed: null when the key is missing, so unboxing it can throw.
     */
    public Boolean isUserHasAnyExam() {
        return userHasAnyExam;
    }
}
