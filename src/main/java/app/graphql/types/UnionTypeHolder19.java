package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder19 {
    public static final UnionTypeHolder4 Companion = new UnionTypeHolder4(null);

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeWithListC.Companion.getType(), ObjectTypeNoInterfacesTenth.Companion.getType(), ObjectTypeTwoInterfacesAlt.Companion.getType(), ObjectTypeDefsOmicronTwo.Companion.getType(), ObjectTypeHolderBd.Companion.getType(), ObjectTypeHolder32.Companion.getType(), ObjectTypeHolder52.Companion.getType(), ObjectTypeHolderAg.Companion.getType(), ObjectTypeWithTwoInterfacesH.Companion.getType(),
        ObjectTypeDefsSigma.Companion.getType(), ObjectTypeDefsPiTwo.Companion.getType(), ObjectTypeHolder112.Companion.getType(), ObjectTypeWithIdentifiableAndInterface.Companion.getType(), ObjectTypeDefsPsi.Companion.getType(), ObjectTypeWithTimestampedAndReview.Companion.getType(), ObjectTypeHolderAi.Companion.getType(), ObjectTypeOneInterfaceFourth.Companion.getType(), ObjectTypeWithReviewAndInterface.Companion.getType(), ObjectTypeBareAlt.Companion.getType(),
        ObjectTypeWithIdentifiableAndNode.Companion.getType(), ObjectTypeHolder43.Companion.getType(), ObjectTypeWithReviewAndInterfaceAlt.Companion.getType(), ObjectTypeWithFourMixedInterfaces.Companion.getType(), ObjectTypeHolderCk.Companion.getType(), ObjectTypeThreeInterfacesFourth.Companion.getType(), ObjectTypeFourInterfacesAlt.Companion.getType(), ObjectTypeWithThreeInterfaces.Companion.getType(), ObjectTypeWithTwoInterfacesG.Companion.getType(), ObjectTypeHolder182.Companion.getType(),
        ObjectTypeWithNodeInterface.Companion.getType(), ObjectTypeWithListL.Companion.getType(), ObjectTypeDefsIota.Companion.getType(), ObjectTypeDefsEpsilonTwo.Companion.getType(), ObjectTypeHolderCn.Companion.getType(), ObjectTypeDefsTheta.Companion.getType(), ObjectTypeDefsDeltaTwo.Companion.getType(), ObjectTypeOneInterfaceSeventh.Companion.getType(), ObjectTypeThreeInterfaces.Companion.getType(),
        ObjectTypeThreeInterfacesFifth.Companion.getType(), ObjectTypeFourInterfacesSecond.Companion.getType(), ObjectTypeWithFourInterfaces2.Companion.getType(), ObjectTypeWithThreeInterfacesB.Companion.getType(), ObjectTypeDefsLambda.Companion.getType(), ObjectTypeDefsEtaTwo.Companion.getType(), ObjectTypeWithFourInterfacesC.Companion.getType(), ObjectTypeThreeInterfacesSixth.Companion.getType(),
        ObjectTypeHolderB3.Companion.getType(), ObjectTypeHolderD3.Companion.getType(), ObjectTypeHolder212.Companion.getType(), ObjectTypeWithFourInterfaces.Companion.getType(), ObjectTypeFourInterfaces.Companion.getType(), ObjectTypeWithFourInterfacesB.Companion.getType(), ObjectTypeDefsThetaTwo.Companion.getType(), ObjectTypeHolderB4.Companion.getType(),
        ObjectTypeHolderD4.Companion.getType(), ObjectTypeDefsMu.Companion.getType(), ObjectTypeWithNodeAndInterface.Companion.getType(), ObjectTypeHolderCg.Companion.getType(), ObjectTypeWithNodeIdentifiable.Companion.getType()});
}
