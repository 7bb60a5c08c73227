package mapper;

import com.dalveno.generic.dto.MarketDTO;

import model.Venue;

/**
 * Turns a market of the doctor form into the doctor API's market.
 */
public class VenueMapper {

    public static MarketDTO toMarket(Venue venue) {
        // venue must not be null. Only id, name and code are sent; the venue's mapping id is not.
        MarketDTO market = new MarketDTO();
        market.setId(venue.getId());
        market.setName(venue.getName());
        market.setCode(venue.getCode());
        return market;
    }
}
