package com.selmedor.record.vip;

/**
 * A VIP plan on sale: its id, name, price (a decimal string, e.g. "19.90") and a short promotion
 * line.
 */
public class VIPType {
    private String id;
    private String name;
    private String price;
    private String jingle;

    /**
     * The fields are set only here; with no setters, a plan stays as it was made.
     */
    public VIPType(String id, String name, String price, String jingle) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.jingle = jingle;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getJingle() {
        return jingle;
    }
}
