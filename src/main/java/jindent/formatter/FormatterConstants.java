package jindent.formatter;

public interface FormatterConstants {

    /**
     * The default tabulator size.
     */
    int DEFAULT_TAB_SIZE = 8;


    /**
     * The default maximum line length.
     */
    int DEFAULT_LINE_LENGTH = 100;

    /**
     * The website link.
     */
    String WEBSITE_URL = "http://www.codeformatter.example";

}
