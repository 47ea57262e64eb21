package com.telnelor.repository;

import com.telnelor.database.FeedbackDao;
import com.telnelor.model.FeedbackMessage;

import java.util.ArrayList;

/**
 * Reads a stored feedback message back from FeedbackDao.
 */
public class FeedbackRepository {

    /**
     * Looks among the messages stored under message.userName: newest true gives the newest one,
     * false the one with the same time. Null when there is none.
     */
    public static FeedbackMessage load(FeedbackMessage message, boolean newest) {
        if (message == null) {
            return null;
        }
        ArrayList<FeedbackMessage> stored = FeedbackDao.loadByName(message.userName);
        for (FeedbackMessage item : stored) {
            if (newest || item.time == message.time) {
                item.userName = message.userName;
                return item;
            }
        }
        return null;
    }
}
