/*
 * Serializable holder for one client's id and company name, both kept as the strings
 * AddVisitParent reads from the GetClients response.
 */
package com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter;

import java.io.Serializable;

public class GetClientsModal implements Serializable {

    String CompanyName;

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    String ClientId;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
