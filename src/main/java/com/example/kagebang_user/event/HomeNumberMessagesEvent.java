/*
 * Serializable marker with no fields; only its type carries meaning.
 */
package com.example.kagebang_user.event;

import java.io.Serializable;

public class HomeNumberMessagesEvent implements Serializable {
    public HomeNumberMessagesEvent() {
    }
}
