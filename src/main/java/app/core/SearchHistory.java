/*
 * Keeps recent search terms, newest first, as one semicolon-joined string in SpHelper storage.
 * Adding a term moves it to the front and removes its earlier copy.
 */
package app.core;

public class SearchHistory {

    public void addSearchHistory(String search){
        String[] history = getSearchHistory();
        StringBuilder builder = new StringBuilder();
        builder.append(search);
        builder.append(";");
        // For example, with a;b;c; stored, adding b saves b;a;c;.
        for (int i = 0; i < history.length; i++) {
            if (!search.equals(history[i])){
                builder.append(history[i]);
                builder.append(";");
            }
        }
        SpHelper.putString("file_user_data","search_history",builder.toString());
    }

    public void clearSearchHistory(){
        SpHelper.remove("file_user_data","search_history");
    }

    public String[] getSearchHistory(){
        return SpHelper.getString("file_user_data","search_history","").split(";");
    }

}
