package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the app setting request of APIService; no caller reads it.
 */
public class AppSettingStarted implements Serializable {
}
