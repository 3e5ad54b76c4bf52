/*
 * Sends a page number and page size as JSON; with no table annotation, ORMLite does not store it.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WGPaginator extends AbstractGOODBase implements Serializable{
    private static final long serialVersionUID = 3835801468771219856L;

    @JsonProperty("PageNumber")
    private int mPageNumber;
    @JsonProperty("PageSize")
    private int mPageSize;

    public WGPaginator(){
        mPageNumber = 1;
        mPageSize = 20;
    }

    /**
     * The page is taken unchecked, so 0 or a negative value is sent as given; size stays 20.
     */
    public WGPaginator(int page){
        mPageNumber = page;
        mPageSize = 20;
    }
}
