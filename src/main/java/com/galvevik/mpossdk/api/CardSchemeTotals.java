package com.galvevik.mpossdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * One CardScheme element of a reconciliation result, holding its Totals in document order.
 */
public class CardSchemeTotals {
    private String name;
    private String nameArb;
    private final List<HostTotals> hostTotals = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setNameArb(String nameArb) {
        this.nameArb = nameArb;
    }

    public void addHostTotals(HostTotals totals) {
        hostTotals.add(totals);
    }
}
