/*
 * Pairs a personal-data value with its ETag; the etag field is transient, so Moshi leaves it out
 * of JSON and callers set it separately.
 */
package app.personaldata2;

public class PersonalDataWrapper<T> {
    private transient String etag;
    private T personalData;

    public T getPersonalData() {
        return this.personalData;
    }

    public void setPersonalData(T personalData) {
        this.personalData = personalData;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }
}
