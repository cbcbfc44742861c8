/*
 * Declares feedback and tag requests as RxJava 1 Observables, plus an in-memory token setter and
 * getter. FeedbackServiceImpl implements each method on top of FeedbackApi, covering tag queries,
 * paged feedback lists, and feedback submission with text alone or text plus images.
 */
package anda.travel.passenger.data.feedback;

import anda.travel.passenger.data.entity.CustomEntity;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.module.vo.FeedbackImgVo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface FeedbackService {

    void setToken(String token);

    Observable<String> getToken();

    Observable<List<TagEntity>> getTagList();

    Observable<List<CustomEntity>> getCustomList();

    Observable<List<FeedbackEntity>> getFeedbackList(int page);

    Observable<String> submitFeedback(String info, ArrayList<FeedbackImgVo> list);

    Observable<List<TagEntity>> getCancelTags();

    Observable<List<TagEntity>> getComplainTags();

    Observable<List<TagEntity>> getRateTags();

    Observable<ArrayList<TagEntity>> getTalkTags();
}
