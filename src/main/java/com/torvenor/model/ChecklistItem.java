package com.torvenor.model;

import java.io.Serializable;

/**
 * Punch list check item kept by NewPunchlistAdepter; no member is read.
 */
public class ChecklistItem implements Serializable {
}
