/*
 * Reads the stub server's album JSON from disk and replaces its {base} placeholder with the given
 * base URL. load parses the result with Gson into Constants.albums, using a TypeToken for the
 * generic list type.
 */
package com.ixvadex.putdownphone;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.entity.MusicAlbum;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The stub server's album list, as the main screen would have fetched it into Constants.albums. */
public class TestAlbums {
    public static String json(String base) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server/getlinks.json")), StandardCharsets.UTF_8)
                .replace("{base}", base);
    }

    public static void load() throws IOException {
        // The fixed loopback base gives the track URLs a host while no server needs to be running.
        Constants.albums = new Gson().fromJson(json("http://127.0.0.1/"), new TypeToken<List<MusicAlbum>>() {}.getType());
    }
}
