/*
 * Response that adds one bid-info object, read from the bid_info key by field name, to the shared
 * response fields.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.BidInfoDataModel;

public class GetBidInfoResponse extends EnhancedResponse {
    BidInfoDataModel bid_info;

    public GetBidInfoResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public BidInfoDataModel getBid_info() {
        return bid_info;
    }
}
