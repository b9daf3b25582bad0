/*
 * Declares an empty final class with no fields or methods.
 */
package com.torvenor.ui.activity.permit;

public final class PermitPreviewBackport {}
