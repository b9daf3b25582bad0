package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of sending, reading and deleting chat messages; callers only check the HTTP result.
 */
public class ResponseDataChat implements Serializable {
}
