/*
 * Holds the bucket name with its key and secret as plain strings, each starting empty; the class
 * has no logic beyond getters and setters.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * The file storage bucket of the company.
 */
public class AwsBucketInfo implements Serializable {
    String key = "";
    String secret = "";
    String bucket_name = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }
}
