/*
 * Calls the plant API through Retrofit with Gson. Each public method builds a Call from the
 * PlantApi interface and passes it to execute, which runs it synchronously on the calling thread
 * and returns the parsed body. The no-argument constructor uses Config.BASE_URL, and the other
 * constructor takes any base URL.
 */
package coma.palnt.app.plant.api.repository;

import coma.palnt.app.plant.data.modal.PlantResponse;
import coma.palnt.app.plant.data.modal.PlantSearchResponse;
import coma.palnt.app.plant.util.Config;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Blocking client of the plant API; call it off the main thread. Every call throws when the
 * server can't be reached or answers with an error.
 */
public class PlantRepository {

    /**
     * Retrofit turns each annotated method into an HTTP request whose path is resolved against the
     * base URL.
     */
    interface PlantApi {
        /**
         * Sends platform and device_id as form fields in the POST body.
         */
        @FormUrlEncoded
        @POST("device/register")
        Call<PlantResponse> registerDevice(@Field("platform") int platform, @Field("device_id") String deviceId);

        @GET("plant/search")
        Call<PlantSearchResponse> searchPlant(@Query("name") String name);

        /**
         * Sends device_id and the picture as separate parts of one multipart POST.
         */
        @Multipart
        @POST("plant/identify")
        Call<PlantResponse> uploadImage(@Part("device_id") RequestBody deviceId, @Part MultipartBody.Part image);
    }

    private final PlantApi plantApi;

    public PlantRepository() {
        this(Config.BASE_URL);
    }

    public PlantRepository(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash, so a bad URL fails here at
        // construction rather than on the first call.
        plantApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PlantApi.class);
    }

    public PlantResponse registerDevice(int platform, String deviceId) throws IOException {
        return execute(plantApi.registerDevice(platform, deviceId));
    }

    public PlantSearchResponse getAllPlantData(String name) throws IOException {
        return execute(plantApi.searchPlant(name));
    }

    public PlantResponse uploadImage(String deviceId, File image) throws IOException {
        // The part is named "image" and carries the file's own name. It is always labelled
        // image/jpeg, whatever the file holds.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", image.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), image));
        // The device id goes as a plain text form-data part, not as a file.
        return execute(plantApi.uploadImage(RequestBody.create(MultipartBody.FORM, deviceId), imagePart));
    }

    private static <T> T execute(Call<T> call) throws IOException {
        // Blocks until the answer arrives; a network failure throws IOException from here.
        Response<T> response = call.execute();
        // A successful status with a null body also counts as failure, so callers never receive
        // null. For example, a 404 answer becomes an IOException whose message ends in 404.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("Plant API answered " + response.code());
        }
        return response.body();
    }
}
