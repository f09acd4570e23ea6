package app.callback;

//parse a value from a string
//(create an instance)
public interface Parser<T>
{
    /**
     * Returns the parsed instance; each implementation decides how null or malformed input is
     * handled.
     */
    public T parse(String value);
}
