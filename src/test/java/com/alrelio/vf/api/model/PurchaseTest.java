package com.alrelio.vf.api.model;

import static org.junit.Assert.assertEquals;

import app.license.LicenseTimeLeft;
import com.squareup.moshi.Moshi;
import org.junit.Test;

/** J69: the VOD store's purchase licence time and its error body, as the VOD manager reads them. */
public class PurchaseTest {
    private static Purchase purchase(String licenseTimeLeft) {
        return new Purchase(null, null, null, null, null, licenseTimeLeft, null, 0, 0);
    }

    @Test
    public void licenceTimeIsReadFromDaysHoursAndMinutes() {
        assertEquals(new LicenseTimeLeft(2, 5, 30), purchase("2J5H30M").getTimeLeft());
        assertEquals(new LicenseTimeLeft(0, 3, 0), purchase("3H").getTimeLeft());
        // A value that does not match the pattern gives no time left.
        assertEquals(new LicenseTimeLeft(0, 0, 0), purchase("5X").getTimeLeft());
    }

    @Test
    public void errorBodyGivesCodeMessageAndStreamLimit() throws Exception {
        Error error = new Moshi.Builder().build().adapter(Error.class)
            .fromJson("{\"code\":10002,\"message\":\"too many\",\"variables\":{\"maxNbStreams\":\"2\"},\"other\":1}");
        assertEquals(Integer.valueOf(10002), error.getCode());
        assertEquals("too many", error.getMessage());
        assertEquals("2", error.getVariables().getMaxNbStreams());
    }
}
