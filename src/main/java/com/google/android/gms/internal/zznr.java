/*
 * Runnable that calls zzev then zzet on the held zznq's zzHM when it is non-null, then always
 * calls zznq.access$6200 with null.
 */
package com.google.android.gms.internal;

final class zznr implements Runnable
{
    private zznq zzHN;

    zznr(zznq zznq1)
    {
        this.zzHN = zznq1;
    }

    public final void run()
    {
        if (zzHN.zzHM != null)
        {
            zzHN.zzHM.zzev();
            zzHN.zzHM.zzet();
        }
        zznq.access$6200(zzHN, null);
    }
}
