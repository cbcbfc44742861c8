/*
 * Implements FeedbackService by turning each call into a FeedbackApi request and building the
 * query map where one is needed. submitFeedback turns the selected image entries into files and
 * picks between a plain form request and a multipart one. A token can be kept in memory and read
 * back as an Observable; no request here sends it.
 */
package anda.travel.passenger.data.feedback;

import anda.travel.network.RetrofitUtil;
import anda.travel.passenger.api.FeedbackApi;
import anda.travel.passenger.data.entity.CustomEntity;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.module.vo.FeedbackImgVo;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import rx.Observable;

@Singleton
public class FeedbackServiceImpl implements FeedbackService {

    private final FeedbackApi feedbackApi;

    private String token;

    @Inject
    public FeedbackServiceImpl(FeedbackApi feedbackApi) {
        this.feedbackApi = feedbackApi;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Observable<String> getToken() {
        // Emits the token once, or completes with no value while setToken has not yet supplied a
        // non-null one.
        if (token != null) {
            return Observable.just(token);
        }
        return Observable.empty();
    }

    @Override
    public Observable<List<TagEntity>> getTagList() {
        // Both tag queries send an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        return feedbackApi.takeMessageTags(params);
    }

    @Override
    public Observable<List<CustomEntity>> getCustomList() {
        HashMap<String, String> params = new HashMap<>();
        return feedbackApi.getProblemTags(params);
    }

    @Override
    public Observable<List<FeedbackEntity>> getFeedbackList(int page) {
        HashMap<String, Integer> params = new HashMap<>();
        // The page number is sent under the key nowPage.
        params.put("nowPage", page);
        return feedbackApi.getFeedbackList(params);
    }

    @Override
    public Observable<String> submitFeedback(String info, ArrayList<FeedbackImgVo> list) {
        List<File> imageFiles = new ArrayList<>();
        // Entries whose path is null or empty are skipped. For three entries with one blank path,
        // two files are sent.
        for (FeedbackImgVo vo : list) {
           if(!TextUtils.isEmpty(vo.getPath())) {
               imageFiles.add(new File(vo.getPath()));
           }
        }
        // The list is copied into an array because the multipart helper below takes a File array.
        File[] files = new File[imageFiles.size()];
        for (int i = 0; i < imageFiles.size(); i++) {
            files[i] = imageFiles.get(i);
        }
        HashMap<String, String> params = new HashMap<>();
        // The same text is sent as both title and content.
        params.put("title", info);
        params.put("content", info);
        // no images: send the plain form without multipart parts
        if(files.length == 0){
           return feedbackApi.addFeedback(params);
        }
        // The file array is handed to RetrofitUtil with the part name files, and the resulting
        // parts go out together with the same text fields.
        MultipartBody.Part[] parts = RetrofitUtil.getRequestParts("files", files);
        return feedbackApi.addFeedbackWithImages(params, parts);
    }

    @Override
    public Observable<List<TagEntity>> getCancelTags() {
        return feedbackApi.getCancelTags();
    }

    @Override
    public Observable<List<TagEntity>> getComplainTags() {
        return feedbackApi.getComplainTags();
    }

    @Override
    public Observable<List<TagEntity>> getRateTags() {
        return feedbackApi.getRateTags();
    }

    @Override
    public Observable<ArrayList<TagEntity>> getTalkTags() {
        return feedbackApi.getTalkTags();
    }

    /**
     * Sends the same request as getRateTags.
     */
    public Observable<List<TagEntity>> getTags() {
        return feedbackApi.getRateTags();
    }
}
