/*
 * Stand-in for the Google Play services internals that zznr (first commit) touches: just what it
 * needs to compile.
 */
package com.google.android.gms.internal;

class zznq {

    zza zzHM;

    static zza access$6200(zznq owner, zza value) {
        return owner.zzHM = value;
    }

    interface zza {
        void zzev();

        void zzet();
    }
}
