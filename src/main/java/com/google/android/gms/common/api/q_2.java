package com.google.android.gms.common.api;

/** Marks a callback type of the Play services result API; app.util2.StatusCallback is one. */
public interface q_2 {
}
