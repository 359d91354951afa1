package com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.faqsUtils;

/**
 * One FAQ row copied from the server reply for adapterFaqs.
 */
public class datamodelFaqs {

    /**
     * Fields never set stay 0 or null, so a row missing from the reply shows nothing for that
     * field.
     */
    private int id;
    /**
     * "title" and "subtitle" rows show the title; any other type shows the description.
     */
    private String type;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Read by adapterFaqs to choose between title and description for each row.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
