package valbevex.songs.video.model;

import java.util.List;

import v5.a_2;
import v5.c_2;

/**
 * Each field maps to the JSON key named in its annotation; a key absent from the reply leaves that
 * field null.
 */
public class ApiResponse {

    @a_2
    @c_2("code")
    private Integer code;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("values")
    private List<ApiValue> values = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ApiValue> getValues() {
        return values;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValues(List<ApiValue> values) {
        this.values = values;
    }

}
