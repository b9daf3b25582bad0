package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the unread message count request of APIService; no caller reads it.
 */
public class UnreadMsgResponce implements Serializable {
}
