/*
 * Stand-in for MO9's payment plug-in setting: the payment page's address, handed to MktPayment.
 */
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;

    public MktPluginSetting(String url) {
        this.url = url;
    }
}
