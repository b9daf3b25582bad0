/*
 * Lists the four kinds of toast a caller can choose between.
 */
package com.torvenor.utility

enum class ToastType {
    SUCCESS, ERROR, WARNING, INFO
}
