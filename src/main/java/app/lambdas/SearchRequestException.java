/*
 * Shared instance thrown when the headers contain M-SEARCH, marking a search request.
 */
package app.lambdas;

public final class SearchRequestException extends SsdpException {
    public static final SearchRequestException INSTANCE = new SearchRequestException();
}
