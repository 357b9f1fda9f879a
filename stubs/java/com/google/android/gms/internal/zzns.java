/*
 * Stand-in for the Google Play services internals that zznt (first commit) touches: just what it
 * needs to compile.
 */
package com.google.android.gms.internal;

class zzns {

    zznq.zza zzHM;

    static zznq.zza access$6200(zzns owner, zznq.zza value) {
        return owner.zzHM = value;
    }
}
