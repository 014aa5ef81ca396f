/*
 * Exhibitor or sponsor profile with phones, booths, contacts, addresses, tags and web links, which
 * can serialize itself back to JSON.
 */
package com.galvotor.api.dto;

import com.google.gson.Gson;
import com.galvotor.api.NetworkModule;

import java.util.List;

public class ExhibitorDTO {

    public static final int EXHIBITOR_ITEM_KEY_ID = 11;


    public long id;
    public String name;
    public String sortValue;
    public String content;
    public boolean exhibitor;
    public boolean sponsor;
    public String sponsorshipName;
    public long sponsorshipId;
    public IconDTO icon;
    public List<PhoneDTO> phones;
    public List<BoothDTO> booths;
    public String updatedOn;
    public ProfileDTO profile;
    public List<ExhibitorContactDTO> contacts;
    public List<AddressDTO> addresses;
    public List<TagWithPurposeDTO> tags;
    /**
     * A boxed Boolean, unlike the primitive flags above, so an absent JSON value stays null rather
     * than becoming false.
     */
    public Boolean emsActivated;
    public WebLinksDTO webLinks;
    public List<String> clientIds;

    /**
     * Uses the shared Gson from NetworkModule's companion, so output follows that instance's
     * settings; with Gson defaults, null fields are left out.
     */
    public String toJson() {
        Gson gson = NetworkModule.Companion.getGSON();
        return gson.toJson(this);
    }
}
