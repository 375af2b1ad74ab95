package valbevex.songs.video.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelJsonTest {

    @Test
    public void serverJsonMapsToTheModels() {
        Gson gson = new Gson();
        DataObj data = gson.fromJson("{\"status\":[{\"id\":3,\"kind\":\"gif\",\"userid\":9,\"like\":12}],"
                + "\"categories\":[{\"id\":1,\"title\":\"Songs\"}],\"slides\":[{\"id\":2,\"category\":{\"id\":1}}]}", DataObj.class);
        Status status = data.getStatus().get(0);
        assertEquals(Integer.valueOf(3), status.getId());
        assertEquals("gif", status.getKind());
        assertEquals(12, status.getLike());
        assertEquals(3, status.getViewType());
        assertNull(data.getFullscreen());
        assertEquals("Songs", data.getCategories().get(0).getTitle());
        assertEquals(Integer.valueOf(1), data.getSlides().get(0).getCategory().getId());

        ApiResponse response = gson.fromJson("{\"code\":200,\"values\":[{\"name\":\"follow\",\"value\":\"true\"}]}", ApiResponse.class);
        assertEquals("follow", response.getValues().get(0).getName());
        assertEquals(Integer.valueOf(200), response.getCode());
    }

}
