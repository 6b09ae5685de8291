package com.galvevik.mpossdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * One Totals element of a card scheme, holding its Total entries in document order.
 */
public class HostTotals {
    private String name;
    private String nameArb;
    private final List<TransactionTotal> totals = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setNameArb(String nameArb) {
        this.nameArb = nameArb;
    }

    public void addTotal(TransactionTotal total) {
        totals.add(total);
    }
}
