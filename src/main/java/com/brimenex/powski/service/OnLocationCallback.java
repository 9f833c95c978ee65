/*
 * Single-method callback that receives a Location.
 */
package com.brimenex.powski.service;

import android.location.Location;

 public interface OnLocationCallback{
     void onLocation(Location loc);
}
