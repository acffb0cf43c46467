// Recovered (decompiled from build output) after an accidental deletion by the issue-7 helper; the owner may rewrite it.
/*
 * Decompiled with CFR 0.152.
 * 
 * Could not load the following classes:
 *  com.velvevia.full.Personal.Bill.List.BillHistoryAc
 *  org.junit.Assert
 *  org.junit.Test
 */
package com.velvevia.full.Personal.Bill;
import com.velvevia.full.R;

import backend.Start;
import com.velvevia.full.AppTest;
import com.velvevia.full.Personal.Bill.List.BillHistoryAc;
import org.junit.Assert;
import org.junit.Test;

public class BillHistoryTest
extends AppTest {
    @Test
    public void tls() throws Exception {
        this.signIn();
        BillHistoryAc ac = this.start(BillHistoryAc.class);
        System.out.println("TEXTS " + Start.texts(ac.getWindow().getDecorView()) + " toast " + this.lastToast());
        Assert.assertEquals((Object)"0", (Object)this.request((String)"/checkBill/findMeByState").params.get("state"));
    }
}
