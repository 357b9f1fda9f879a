/*
 * Runnable that calls zzev then zzet on the held zzns's zzHM when it is non-null, then always
 * calls zzns.access$6200 with null.
 */
package com.google.android.gms.internal;

final class zznt implements Runnable
{
    private zzns zzHQ;

    zznt(zzns zzns1)
    {
        this.zzHQ = zzns1;
    }

    public final void run()
    {
        if (zzHQ.zzHM != null)
        {
            zzHQ.zzHM.zzev();
            zzHQ.zzHM.zzet();
        }
        zzns.access$6200(zzHQ, null);
    }
}
